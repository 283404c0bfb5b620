/*
 * Gives typed access to the archived bill history layout: a LinearLayout root that holds a
 * LinearLayout, a ListView and two TextViews. The inflate overloads create the tree and pass it to
 * bind. bind resolves the four children in a fixed order and fails on the first one it cannot
 * find, so a binding never holds a null field. getRoot returns the same root that was bound.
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

public final class FragmentCustomerBillArchivedHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomerBill;

  @NonNull
  public final ListView lvArchived;

  @NonNull
  public final TextView tvArchiveTitle;

  @NonNull
  public final TextView tvNoResult;

  private FragmentCustomerBillArchivedHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomerBill, @NonNull ListView lvArchived,
      @NonNull TextView tvArchiveTitle, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.llCustomerBill = llCustomerBill;
    this.lvArchived = lvArchived;
    this.tvArchiveTitle = tvArchiveTitle;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBillArchivedHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout root gets no container-derived layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBillArchivedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the view is added below instead, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_customer_bill_archived_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBillArchivedHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and id is overwritten before each one. On a break it names the
    // view that was absent. For example, if tvArchiveTitle is missing, tvNoResult is never looked
    // up.
    missingId: {
      id = R.id.llCustomerBill;
      LinearLayout llCustomerBill = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerBill == null) {
        break missingId;
      }

      id = R.id.lvArchived;
      ListView lvArchived = ViewBindings.findChildViewById(rootView, id);
      if (lvArchived == null) {
        break missingId;
      }

      id = R.id.tvArchiveTitle;
      TextView tvArchiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveTitle == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The cast succeeds only if the bound root is a LinearLayout.
      return new FragmentCustomerBillArchivedHistoryBinding((LinearLayout) rootView, llCustomerBill,
          lvArchived, tvArchiveTitle, tvNoResult);
    }
    // getResourceName turns the numeric ID into a readable "package:id/name" form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
