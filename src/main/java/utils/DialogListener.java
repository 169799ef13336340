/*
 * Callbacks for a dialog being shown and later dismissed with an info string.
 */
package utils;

public interface DialogListener {

    void onDialogShow();

    void onDialogDismissed(String info);
}
