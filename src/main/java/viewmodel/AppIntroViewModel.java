package viewmodel;

import androidx.lifecycle.ViewModel;

/** State holder of the intro screen; it keeps nothing of its own yet. */
public class AppIntroViewModel extends ViewModel {
}
