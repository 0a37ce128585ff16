package app.call.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.live.video.call.Activity.AgeSelectionActivity;

/**
 * Restyles the spinner's first child to grey 14sp text on every selection; the activity argument
 * is not kept.
 */
public class AgeSelectionItemListener implements AdapterView.OnItemSelectedListener {
    public AgeSelectionItemListener(AgeSelectionActivity ageSelectionActivity) {
    }

    /**
     * Styles child 0 when it is a TextView; before the spinner lays out a child there is none.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (adapterView.getChildAt(0) instanceof TextView) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#6D6D6D"));
            ((TextView) adapterView.getChildAt(0)).setTextSize(14.0f);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
