/*
 * Network callback that refreshes the dashboard's cart badge from the cart contents. It rebuilds
 * the activity's selectedItems list with the product id of each cart item and passes the list's
 * size as the last argument of updateCartBadge.
 */
package app.favourite;

import app.cart.model.CartItem;
import app.product.callback.model.cart.CartItemsResponse;
import app.network.ItemCallback;

import com.pelrerio.shoppingapp.dashboard.DashBoardActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DashBoardTabCallback implements ItemCallback {
    public final DashBoardActivity activity;

    public void onItemAction(Object response, int value) {
        CartItemsResponse itemsResponse = (CartItemsResponse)response;
        // The list is cleared before the success check, so a failed or empty response sets the
        // badge to 0 rather than keeping an old count.
        activity.selectedItems.clear();
        if (itemsResponse.isSuccess() && itemsResponse.getData() != null && itemsResponse.getData().size() > 0) {
            Iterator iterator2 = ((List)itemsResponse.getData()).iterator();

            while(iterator2.hasNext()) {
                CartItem item = (CartItem)iterator2.next();
                ArrayList items = activity.selectedItems;
                int id = item.getProductId();

                // Ids are added as they come, so two cart entries for the same product count
                // twice; three cart items give a badge of 3.
                items.add(id);
            }
        }

        DashBoardActivity dashBoard = activity;
        int cartC = dashBoard.selectedItems.size();

        dashBoard.updateCartBadge(0, 0, 0, cartC);
    }

    public void onStatusChange(String message, int value, int value2) {
        // A status change carries no items, so it also resets the list and the badge to 0.
        activity.selectedItems.clear();
        DashBoardActivity dashBoard = activity;
        int cartCount = dashBoard.selectedItems.size();

        dashBoard.updateCartBadge(0, 0, 0, cartCount);
    }

    public DashBoardTabCallback(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }


}
