/*
 * Contract for an object that supplies a View and receives start, stop, pause, resume and dispose
 * calls.
 */
package app.core;

import android.annotation.SuppressLint;
import android.view.View;

public interface HostedView {
  View getView();

  @SuppressLint("NewApi")
  void onStart();

  @SuppressLint("NewApi")
  void onStop();

  @SuppressLint("NewApi")
  void onPause();

  @SuppressLint("NewApi")
  void onResume();

  void dispose();
}
