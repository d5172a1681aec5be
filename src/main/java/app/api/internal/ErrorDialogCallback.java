/*
 * Extends DialogLifecycleCallback without adding members.
 */
package app.api.internal;

public class ErrorDialogCallback extends DialogLifecycleCallback {
}
