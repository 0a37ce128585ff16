/*
 * Parses an HTTP response holding a JSON object whose "list" array gives one image per entry, and
 * appends an ImageModel with each entry's "url" to the shared ImageGallery.images list.
 */
package app.ads;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gallery.ImageGallery;
import app.model.ImageModel;

public final class AdListHandler extends AsyncHttpResponseHandler {
  @Override
  public void onSuccess(final int statusCode, final Header[] headers, final byte[] response) {
    String result = new String(response);
    try {
      JSONObject jsonObject = new JSONObject(result);
      JSONArray filterArray = jsonObject.getJSONArray("list");
      // Each entry has its own try, so one without "url" is logged and skipped while later entries
      // are still added.
      for (int j = 0; j < filterArray.length(); j++) {
        try {
          JSONObject jobj = filterArray.getJSONObject(j);
          ImageModel imageModel = new ImageModel();
          imageModel.url = jobj.getString("url");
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
   * A failed request leaves the list unchanged.
   */
  @Override
  public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

  }
}
