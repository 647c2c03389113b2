package standin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in helper shared by the ad SDK stand-ins (no ad service is rebuilt, no ad is fetched):
 * reports on the main looper, and shows an ad as a plain placeholder dialog with a Close button.
 */
public final class AdDialog {
    private AdDialog() {
    }

    /** Runs the report on the main looper, after the caller has set its listeners. */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** Shows the placeholder; onShown is reported once it shows, onClosed when Close is tapped. */
    public static void show(Context context, String network, final Runnable onShown, final Runnable onClosed) {
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(context);
        label.setText(network + " ad (placeholder)");
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClosed.run();
            }
        });
        layout.addView(label);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        post(onShown);
    }
}
