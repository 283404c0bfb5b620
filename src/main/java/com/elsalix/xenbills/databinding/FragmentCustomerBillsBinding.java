/*
 * Wraps the customer bills layout: a LinearLayout root holding a LinearLayout, a ListView and two
 * TextViews. The inflate overloads create the views and pass the root to bind. bind resolves all
 * four children before it constructs the binding, so every public field is non-null from the
 * moment a binding exists. getRoot hands back the bound root.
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

public final class FragmentCustomerBillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomerBill;

  @NonNull
  public final ListView lvCustomerBill;

  @NonNull
  public final TextView tvCompleteKYC;

  @NonNull
  public final TextView tvNoCustomerBill;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentCustomerBillsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomerBill, @NonNull ListView lvCustomerBill,
      @NonNull TextView tvCompleteKYC, @NonNull TextView tvNoCustomerBill) {
    this.rootView = rootView;
    this.llCustomerBill = llCustomerBill;
    this.lvCustomerBill = lvCustomerBill;
    this.tvCompleteKYC = tvCompleteKYC;
    this.tvNoCustomerBill = tvNoCustomerBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent, if given, only supplies layout
    // parameters until addView runs below.
    View root = inflater.inflate(R.layout.fragment_customer_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBillsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the failed ID. The checks stop
    // there, and no partial binding is built.
    missingId: {
      id = R.id.llCustomerBill;
      LinearLayout llCustomerBill = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerBill == null) {
        break missingId;
      }

      id = R.id.lvCustomerBill;
      ListView lvCustomerBill = ViewBindings.findChildViewById(rootView, id);
      if (lvCustomerBill == null) {
        break missingId;
      }

      id = R.id.tvCompleteKYC;
      TextView tvCompleteKYC = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteKYC == null) {
        break missingId;
      }

      id = R.id.tvNoCustomerBill;
      TextView tvNoCustomerBill = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCustomerBill == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCustomerBillsBinding((LinearLayout) rootView, llCustomerBill, lvCustomerBill,
          tvCompleteKYC, tvNoCustomerBill);
    }
    // The message reads "Missing required view with ID: " followed by the resource name, e.g.
    // "…:id/tvCompleteKYC".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
