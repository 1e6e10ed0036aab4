/*
 * Base for fragments: onCreateView inflates layoutId(), binds ButterKnife views, gets a ViewModel
 * whose class comes from the subclass's type argument, then calls initView, initViewModel and
 * initData in that order; onDestroyView releases the binding.
 */
package com.hc.friendtrack.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {

    protected VM viewModel;
    private Unbinder unbinder;

    protected abstract int layoutId();

    protected abstract void initView(View root, @Nullable Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        // Works only when the fragment extends BaseFragment directly with a concrete class as its
        // type argument; a further generic layer makes these casts fail.
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        viewModel = new ViewModelProvider(this).get(type);
        initView(root, savedInstanceState);
        initViewModel();
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
