/*
 * Robolectric tests of the cart screen against a local WebService, with a fresh server for each
 * test. Each test starts the activity through CartScreen.start and drives views by clicking them
 * and idling the main looper. Toasts are used to tell when a request has finished, and the tests
 * check both the views and the cart JSON the server stores.
 */
package com.galrivan.VietTrung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrivan.VietTrung.controller.order.OrderFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.WebService;

public class CartTest extends CartScreen {
    private WebService stub;
    private String api;

    @Before
    public void setUp() throws Exception {
        stub = new WebService(0);
        // The base URL uses the port the server actually bound.
        api = "http://127.0.0.1:" + stub.server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        stub.server.stop(0);
    }

    private void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted, such as showing a dialog or committing a
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toast(String text) throws InterruptedException {
        // Pumps the looper until the latest toast matches the text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Types text into the open dialog's field, taps its button and gives the field's first text. */
    private String answer(String tag, String text) {
        View dialog = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // The field's first text lets tests check what the dialog filled in, e.g. 1 for the
        // quantity dialog.
        String first = text(dialog.findViewById(R.id.edit));
        ((TextView) dialog.findViewById(R.id.edit)).setText(text);
        click(dialog.findViewById(R.id.btnOk));
        return first;
    }

    private void delete(int card, int row, int button) {
        click(product(card, row).close.btnClose);
        // Answers the confirm dialog the close button opened: BUTTON_POSITIVE deletes the row,
        // BUTTON_NEGATIVE keeps it.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    @Test
    public void showsTheCart() throws Exception {
        start(api);
        assertEquals(2, cards().getChildCount());
        assertEquals("Yiwu Toys", text(card(0).name));
        assertEquals("Pack the boxes well", text(card(0).notes));
        assertEquals(View.GONE, card(0).checkDelivery.getVisibility());
        assertEquals(View.GONE, card(1).checkGoods.getVisibility());
        assertTrue(card(0).cb.isChecked());
        assertTrue(card(1).cbDelivery.isChecked());
        assertEquals("From: Guangzhou", text(card(0).wareHouse.getChildAt(0)));
        assertEquals("Shipping: Air", text(card(1).wareHouse.getChildAt(2)));
        assertEquals("Puzzle", text(product(0, 1).name));
        assertEquals("3", text(product(1, 0).quantity));
        assertEquals("Spring crop", text(product(1, 0).notes));
        // The totals come from the answer's TotalPriceVN and TotalPriceCNY, formatted with no VND
        // decimals and two CNY decimals.
        assertEquals("210000 VND / 60.00 CNY", text(product(1, 0).total));
    }

    @Test
    public void failedLoadShowsReload() throws Exception {
        // Nothing answers on this port, so the first load ends in onVolleyError and shows the
        // reload button.
        start("http://127.0.0.1:1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnReload).getVisibility());
        // Setting the property now redirects the reload, since post reads it on each request.
        System.setProperty("api.example", api);
        click(activity.findViewById(R.id.btnReload));
        waitFor(() -> cards().getChildCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.btnReload).getVisibility());
    }

    @Test
    public void tappingACardSelectsIt() throws Exception {
        start(api);
        // Tapping ivBackground toggles the selection mark iv: the first tap shows it and the
        // second hides it.
        click(card(0).ivBackground);
        assertEquals(View.VISIBLE, card(0).iv.getVisibility());
        click(card(0).ivBackground);
        assertEquals(View.GONE, card(0).iv.getVisibility());
    }

    @Test
    public void feeTogglesReachTheWebService() throws Exception {
        start(api);
        // The second tap comes while the first request runs: ignored, so the flag flips once.
        card(0).btnPackage.performClick();
        card(0).btnPackage.performClick();
        toast("Saved");
        // An extra wait, so a second request, had one been sent, would have answered before the
        // checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card(0).cbPackage.isChecked());
        // The flag is true on the server too, so one toggle reached it.
        assertTrue(stub.cart.getAsJsonArray("ListProduct").get(0).getAsJsonObject().get("IsCheckPacked").getAsBoolean());
        // Dropping the second shop on the server makes the next toggle fail.
        stub.cart.getAsJsonArray("ListProduct").remove(1);
        click(card(1).btnDelivery);
        toast("No shop 102 in the cart");
        // After the failure the box keeps its old checked state.
        assertTrue(card(1).cbDelivery.isChecked());
    }

    @Test
    public void deletingProducts() throws Exception {
        start(api);
        // Gson hands back the server's own array, so removals made by the server show up here.
        JsonArray stubRows = stub.cart.getAsJsonArray("ListProduct").get(0).getAsJsonObject().getAsJsonArray("ListProduct");
        // Cancelling keeps both rows; the next call then deletes row 1 for real.
        delete(0, 0, AlertDialog.BUTTON_NEGATIVE);
        delete(0, 1, AlertDialog.BUTTON_POSITIVE);
        toast("Deleted");
        assertEquals(1, card(0).content.recyclerView.getAdapter().getItemCount());
        // The row is gone from the server as well as from the view.
        assertEquals(1, stubRows.size());
        // Cleared so the next wait sees a new Deleted toast and not the old one.
        ShadowToast.reset();
        delete(1, 0, AlertDialog.BUTTON_POSITIVE);
        toast("Deleted");
        // Removing the second shop's only product removes its whole card.
        assertEquals(1, cards().getAdapter().getItemCount());
        // A failure answer keeps the row.
        JsonElement row = stubRows.remove(0);
        // The server no longer has that product, so it answers with a failure.
        delete(0, 0, AlertDialog.BUTTON_POSITIVE);
        toast("No product 1 in the shop");
        assertEquals(1, card(0).content.recyclerView.getAdapter().getItemCount());
        // A row that was kept must not bring up the empty text.
        assertEquals(View.GONE, activity.findViewById(R.id.tvNodata).getVisibility());
        // Putting the row back lets the same delete succeed.
        stubRows.add(row);
        delete(0, 0, AlertDialog.BUTTON_POSITIVE);
        toast("Deleted");
        assertEquals(0, cards().getAdapter().getItemCount());
        // The last product of the last shop is gone, so the card list empties and the empty text
        // appears through MainActivity's onSelect check.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNodata).getVisibility());
    }

    @Test
    public void quantityDialogSetsQuantityAndTotals() throws Exception {
        start(api);
        // The previous arrow starts unrotated and turns 180 degrees after a quantity change.
        assertEquals(0f, product(0, 1).ivArrowPre.getRotation(), 0);
        click(product(0, 1).btnNext);
        // The dialog fills in the old quantity 1; entering 4 makes the totals 4 times the unit
        // price.
        assertEquals("1", answer("QtyFragment", "4"));
        assertEquals("4", text(product(0, 1).quantity));
        assertEquals("210000 VND / 60.00 CNY", text(product(0, 1).total));
        assertEquals(180f, product(0, 1).ivArrowPre.getRotation(), 0);
        // btnPre opens the quantity dialog again for the same row.
        click(product(0, 1).btnPre);
        // The dialog stays open for the second answer.
        for (String wrong : new String[]{"0", ""}) {
            ShadowToast.reset();
            answer("QtyFragment", wrong);
            toast("Quantity must be 1 or more");
        }
        assertEquals("4", text(product(0, 1).quantity));
    }

    @Test
    public void notesDialogSetsShopAndProductNotes() throws Exception {
        start(api);
        click(card(0).notes);
        // The card's notes view opens the dialog on the shop's Note.
        assertEquals("Pack the boxes well", answer("NotesFragment", "Call first"));
        assertEquals("Call first", text(card(0).notes));
        click(product(0, 0).notes);
        // A row's notes view opens the dialog on the product's Brand.
        assertEquals("Red", answer("NotesFragment", "Blue"));
        assertEquals("Blue", text(product(0, 0).notes));
    }

    @Test
    public void productNameOpensItsLink() throws Exception {
        start(api);
        click(product(0, 1).name);
        // Tapping the second product's name adds nothing to the container.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        click(product(0, 0).name);
        OrderFragment order = (OrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The first product's name opens OrderFragment in the container, with its link loaded in
        // the WebView.
        assertEquals("https://shop.example/item/1", shadowOf((WebView) order.getView()).getLastLoadedUrl());
    }
}
