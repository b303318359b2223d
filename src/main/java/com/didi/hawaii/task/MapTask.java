package com.didi.hawaii.task;

import android.os.AsyncTask;

/**
 * The map SDK's background task: doInBackground off the main thread, onPreExecute and onPostExecute on it.
 */
public abstract class MapTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
