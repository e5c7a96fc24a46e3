package kr.caldarex.musicplayer.ui.activity.launch;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import java.util.List;

import app.upgrade.LaunchDataSource;
import app.upgrade.TaskUpgradeViewModel;

public final class LaunchViewModelFactory implements ViewModelProvider.Factory {
    private final List upgradeTasks;

    public LaunchViewModelFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "applicationContext");
        // A single upgrade task, built on the given context, lives as long as this factory.
        this.upgradeTasks = CollectionsKt.listOf(new LaunchDataSource(context));
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Supports only TaskUpgradeViewModel or a supertype of it. Any other class throws.
        if (cls.isAssignableFrom(TaskUpgradeViewModel.class)) {
            // Only upgradeTasks is passed; the other parameters take their Kotlin defaults.
            return (T) new TaskUpgradeViewModel(this.upgradeTasks);
        }
        throw new IllegalArgumentException("Not supported.");
    }

    // The KClass form: a ViewModelProvider.Factory member only from lifecycle 2.8 on.
    public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
