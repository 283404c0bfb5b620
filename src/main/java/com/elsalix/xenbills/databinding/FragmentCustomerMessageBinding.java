/*
 * Holds typed references for the customer message layout: a LinearLayout root, a LinearLayout, a
 * ListView and a TextView. inflate builds the tree and calls bind. bind finds the three children
 * in order and throws on the first one missing, so the constructor only ever receives non-null
 * views.
 */
package com.elsalix.xenbills.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsalix.xenbills.R;

public final class FragmentCustomerMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMessages;

  @NonNull
  public final ListView lvMessages;

  @NonNull
  public final TextView tvNoMessageHistory;

  private FragmentCustomerMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessages, @NonNull ListView lvMessages,
      @NonNull TextView tvNoMessageHistory) {
    this.rootView = rootView;
    this.llMessages = llMessages;
    this.lvMessages = lvMessages;
    this.tvNoMessageHistory = tvNoMessageHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout root's own layout parameters are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, and that branch dereferences parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception names exactly the view whose search
    // failed.
    missingId: {
      id = R.id.llMessages;
      LinearLayout llMessages = ViewBindings.findChildViewById(rootView, id);
      if (llMessages == null) {
        break missingId;
      }

      id = R.id.lvMessages;
      ListView lvMessages = ViewBindings.findChildViewById(rootView, id);
      if (lvMessages == null) {
        break missingId;
      }

      id = R.id.tvNoMessageHistory;
      TextView tvNoMessageHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMessageHistory == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout.
      return new FragmentCustomerMessageBinding((LinearLayout) rootView, llMessages, lvMessages,
          tvNoMessageHistory);
    }
    // Converts the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
