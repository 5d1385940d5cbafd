package androidx.databinding;

import android.view.View;

import com.melbera.R;
import com.melbera.databinding.ItemCardBinding;

/**
 * Stands for the mapper that the data binding compiler generates for the app, which DataBindingUtil loads by
 * this name: it maps the layout item_card to ItemCardBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.item_card ? new ItemCardBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/item_card_0".equals(tag) ? R.layout.item_card : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
