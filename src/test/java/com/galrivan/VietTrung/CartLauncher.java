/*
 * A test that loads the cart screen and prints it as text. Each card line holds the name, the note
 * and the fee boxes that are shown, followed by the card's three warehouse rows and then its
 * product rows.
 */
package com.galrivan.VietTrung;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrivan.VietTrung.databinding.CartItemBinding;
import com.galrivan.VietTrung.databinding.ProductItemBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): MainActivity against the running stand-in; prints the cart screen.
 */
public class CartLauncher extends CartScreen {
    @Test
    public void printCart() throws Exception {
        // Uses the system property when it is set, otherwise a local port.
        start(System.getProperty("api.example", "http://127.0.0.1:8080"));
        // No adapter means the load failed; the latest toast gives the reason, and [Reload] stands
        // for the reload button that is now visible.
        if (cards().getAdapter() == null) {
            System.out.println(ShadowToast.getTextOfLatestToast() + " [Reload]");
        }
        for (int i = 0; i < cards().getChildCount(); i++) {
            CartItemBinding card = card(i);
            System.out.println(card.name.getText() + " | " + card.notes.getText() + " |" + fee(card.cb, card.btnCheck)
                    + fee(card.cbPackage, card.btnPackage) + fee(card.cbDelivery, card.btnDelivery));
            // Expects three warehouse rows on every card.
            for (int w = 0; w < 3; w++) {
                System.out.println("  " + ((TextView) card.wareHouse.getChildAt(w)).getText());
            }
            // Prints only rows that are laid out, since getChildCount counts attached views and
            // not the adapter's items.
            for (int p = 0; p < card.content.recyclerView.getChildCount(); p++) {
                ProductItemBinding row = product(i, p);
                System.out.println("  - " + row.name.getText() + " x" + row.quantity.getText() + " | " + row.notes.getText() + " | " + row.total.getText());
            }
        }
    }

    /** A shown fee row: [x] or [ ] and its label. */
    private static String fee(CheckBox box, TextView label) {
        // A hidden parent row prints nothing; otherwise the box state is printed, then the label.
        return ((View) box.getParent()).getVisibility() != View.VISIBLE ? "" : (box.isChecked() ? " [x] " : " [ ] ") + label.getText();
    }
}
