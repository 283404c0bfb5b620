/*
 * Binds the archived customer bill layout to typed references: a LinearLayout root that holds a
 * LinearLayout, a ListView and a TextView. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by ID and builds the binding only once every child is found.
 * Callers then read the public fields and give getRoot() to the host.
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

public final class FragmentCustomerBillArchivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomerBill;

  @NonNull
  public final ListView lvArchived;

  @NonNull
  public final TextView tvNoCustomerBill;

  /**
   * Private, so bind is the only way to create an instance, and each field is set only after its
   * lookup succeeds.
   */
  private FragmentCustomerBillArchivedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomerBill, @NonNull ListView lvArchived,
      @NonNull TextView tvNoCustomerBill) {
    this.rootView = rootView;
    this.llCustomerBill = llCustomerBill;
    this.lvArchived = lvArchived;
    this.tvNoCustomerBill = tvNoCustomerBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBillArchivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBillArchivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without adding the view. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_bill_archived, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBillArchivedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the first missing view.
    // Views after that one are never checked.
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

      id = R.id.tvNoCustomerBill;
      TextView tvNoCustomerBill = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCustomerBill == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root ends in a
      // ClassCastException.
      return new FragmentCustomerBillArchivedBinding((LinearLayout) rootView, llCustomerBill,
          lvArchived, tvNoCustomerBill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
