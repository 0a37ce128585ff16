package app.call.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.live.video.call.Activity.CountryActivity;

/**
 * Same styling as the age spinner: first child becomes grey 14sp text; the activity is unused.
 */
public class CountrySpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public CountrySpinnerItemListener(CountryActivity countryActivity) {

    }

    /**
     * Styles child 0 when it is a TextView; before the spinner lays out a child there is none.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getChildAt(0) instanceof TextView) {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#6D6D6D"));
            ((TextView) parent.getChildAt(0)).setTextSize(14);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
