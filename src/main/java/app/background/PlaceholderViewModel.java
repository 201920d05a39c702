/*
 * A ViewModel with no fields or methods of its own.
 */
package app.background;

import androidx.lifecycle.ViewModel;

public final class PlaceholderViewModel extends ViewModel { }
