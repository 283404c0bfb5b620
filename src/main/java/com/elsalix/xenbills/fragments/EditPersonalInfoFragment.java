/*
 * Supplies a fragment whose onCreateView inflates the fragment_edit_personal_info layout without
 * attaching it to the container and returns it, adding no listeners, state or behaviour of its
 * own.
 */
package com.elsalix.xenbills.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elsalix.xenbills.R;

public class EditPersonalInfoFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_personal_info, container, false);
        return root;
    }
}
