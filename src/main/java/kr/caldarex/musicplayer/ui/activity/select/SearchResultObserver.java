/*
 * Adapts a Kotlin Function1 into a LiveData Observer, forwarding each value to the function.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package kr.caldarex.musicplayer.ui.activity.select;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class SearchResultObserver implements Observer, FunctionAdapter {
  private final Function1 function;

  SearchResultObserver(final Function1 function) {
    this.function = function;
  }

  @Override
  public final void onChanged(final Object value) {
    function.invoke(value);
  }

  @Override
  public final Function getFunctionDelegate() {
    return function;
  }

  @Override
  public final boolean equals(final Object other) {
    // The other object must be both an Observer and a FunctionAdapter; anything else is unequal,
    // even if it wraps the same function.
    return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
