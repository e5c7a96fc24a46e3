/*
 * Callback interface with one method that receives an integer position.
 */
package app.ui2;

public interface PositionListener {
	void onPositionChanged(final int position);
}
