/*
 * Builds the dashboard screen: it inflates the layout, obtains a view model scoped to this
 * fragment, and copies each text value the view model emits into a single TextView, so the text
 * lives in the view model and the fragment only displays it.
 */
package com.melbera.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.melbera.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DashboardFragment extends Fragment {

   private DashboardViewModel dashboardViewModel;

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root;
        // A null inflater fails here with an exception that names the parameter, before any view
        // model or view is created.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // The provider hands back the same view model instance for this fragment when its view is
        // re-created, so the text survives configuration changes.
        this.dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        // Passing false leaves attaching the root to the fragment framework, which adds it to the
        // container after this method returns.
        root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        final TextView textView = root.findViewById(R.id.text_dashboard);
        // Observing with the fragment's view as owner means updates arrive only while it is
        // started, and the observer is dropped when the view is destroyed.
        dashboardViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(@Nullable String str) {
                textView.setText(str);
            }
        });

        return root;
    }
}
