/*
 * Parses an HTTP response whose body is a bare JSON array, appending an ImageModel per entry's
 * "image" field to the shared ImageGallery.images list and logging each url.
 */
package app.ads;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gallery.ImageGallery;
import app.model.ImageModel;

public final class ImageListHandler extends AsyncHttpResponseHandler {
  @Override
  public void onSuccess(final int statusCode, final Header[] headers, final byte[] response) {
    String result = new String(response);
    try {
      // Unlike AdListHandler, the top level must be an array; an object here throws and nothing is
      // added.
      JSONArray filterArray = new JSONArray(result);
      for (int j = 0; j < filterArray.length(); j++) {
        try {
          JSONObject jobj = filterArray.getJSONObject(j);
          ImageModel imageModel = new ImageModel();
          imageModel.url = jobj.getString("image");
          Log.d(LogTags.tag, "onSuccess: " + imageModel.url);
          ImageGallery.images.add(imageModel);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Failures are ignored, leaving the list as it was.
   */
  @Override
  public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

  }
}
