/*
 * The Robolectric base for the cart tests. start saves user id 7, points HttpRequest at the given
 * base URL, builds MainActivity and pumps the main looper until the first load ends. card and
 * product then find bindings through the root tags that the bindings set.
 */
package com.galrivan.VietTrung;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrivan.VietTrung.common.PrefManager;
import com.galrivan.VietTrung.databinding.CartItemBinding;
import com.galrivan.VietTrung.databinding.ProductItemBinding;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the cart screen as the stand-in's signed-in user (7), and reads its cards and rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CartScreen {
    protected MainActivity activity;

    protected void start(String api) throws InterruptedException {
        // Written before the activity starts, since getCart reads the id during onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.PREF_NAME, 0).edit().putInt(PrefManager.USER_ID, 7).commit();
        // HttpRequest.post reads this on every request, so changing it later redirects later loads
        // too.
        System.setProperty("api.example", api);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The spinner going GONE marks either outcome, success or failure.
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    /** Runs the main looper until done, as Volley answers there. */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails after 10 seconds instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // Each pass drains the callbacks posted so far; the short sleep gives Volley's network
            // thread time to answer.
            Thread.sleep(10);
        }
    }

    protected RecyclerView cards() {
        return activity.findViewById(R.id.recyclerView);
    }

    protected CartItemBinding card(int i) {
        return DataBindingUtil.getBinding(cards().getChildAt(i));
    }

    protected ProductItemBinding product(int card, int i) {
        return DataBindingUtil.getBinding(card(card).content.recyclerView.getChildAt(i));
    }
}
