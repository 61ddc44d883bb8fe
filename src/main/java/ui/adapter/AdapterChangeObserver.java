/*
 * A DataSetObserver that passes each data-change notice on to the StateView's onDataChanged.
 */
package ui.adapter;

import android.database.DataSetObserver;

public class AdapterChangeObserver extends DataSetObserver {
    public final StateView adapter;

    public AdapterChangeObserver(StateView adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.onDataChanged();
    }
}
