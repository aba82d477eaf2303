// Stand-in for Play services' task completion source: owns the task whose result it holds.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
  private T result;
  private final Task<T> task = new Task<T>() {
    @Override
    public T getResult() {
      return result;
    }
  };

  public Task<T> getTask() {
    return task;
  }
}
