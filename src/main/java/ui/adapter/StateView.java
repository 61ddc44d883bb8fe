package ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * A view that redraws itself when its data changes.
 */
public class StateView extends View implements ListDataSource.Invalidatable {
    public StateView(Context context) {
        super(context);
    }

    /**
     * Only schedules a redraw. Like any invalidate, it belongs on the UI thread.
     */
    public void onDataChanged() {
        invalidate();
    }
}
