/*
 * Grid adapter for ProductItem entries in which each row shows a title, image, detail and original
 * amount. Tapping a row opens a redeem dialog that asks for an ID; each view holder builds its
 * dialog once and reuses it. Pressing send posts the typed text, the product's amounts, title and
 * detail, and the stored user_id to the reward-request endpoint with a Basic Authorization header.
 * A blocking progress dialog shows meanwhile, and the result is reported through AdUtils.showAlert
 * as either the server's data message or a retry notice.
 */
package com.galrilor.diamonds.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrilor.diamonds.AdUtils;
import com.galrilor.diamonds.R;
import com.galrilor.diamonds.SessionPrefs;
import com.galrilor.diamonds.model.ProductItem;

import com.android.volley.DefaultRetryPolicy;
import app.http.core.ResponseCallback;
import app.http.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    /**
     * Set from the tapped view's context each time the dialog opens and then used as the
     * PostRequest context, so submitReward runs only after showRedeemDialog has set it.
     */
    Activity hostActivity;
    List<ProductItem> products;
    LayoutInflater inflater;

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;

        TextView currencyView;
        ImageView imageView;
        AlertDialog dialog;

        ProductViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
            descView = itemView.findViewById(R.id.desc);
            currencyView = itemView.findViewById(R.id.currency);

            // Built once per holder, so the same dialog, including any text left in its EditText,
            // is reused on every tap and for whichever row the holder is recycled to.
            AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
            builder.setView(LayoutInflater.from(itemView.getContext()).inflate(R.layout.redeemdialog, null));
            dialog = builder.create();

            // getWindow is non-null once create has run, and the transparent background leaves
            // only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
            // Outside touches do not close the dialog; the close view or the back key does.
            dialog.setCanceledOnTouchOutside(false);


            itemView.setOnClickListener((View clicked) -> showRedeemDialog(itemView, clicked));

        }
        private void dismissDialog(View v) {


            dialog.dismiss();

        }
        private void showRedeemDialog(View v, View clicked) {
            int position = getAdapterPosition();

            // show must come first, because the dialog installs its content view on first show and
            // findViewById would return null before that.
            dialog.show();
            EditText email = dialog.findViewById(R.id.email);
            Button send = dialog.findViewById(R.id.send);
            TextView title = dialog.findViewById(R.id.name);
            // A product titled Gold gives the label 'Enter Gold ID'.
            title.setText("Enter " + products.get(position).getTitle() + " ID");
            // The tapped view's context must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            AppCompatActivity activity = (AppCompatActivity) clicked.getContext();
            hostActivity = activity;
            dialog.findViewById(R.id.close).setOnClickListener(this::dismissDialog);
            // The send listener is replaced on every open, so it always submits for the position
            // read on this tap.
            send.setOnClickListener((View vs) -> {
                submitReward(v, email, position, activity, vs);
            });
        }


        private void submitReward(View v, EditText email, int position, AppCompatActivity activity, View vs) {


            Map<String, String> headers = new HashMap<>();
            // The header value is 'Basic ' followed by the unwrapped Base64 of the two decryptDes
            // results joined by a colon.
            headers.put("Authorization", "Basic " + Base64.encodeToString((AdUtils.decryptDes("cmV3YXJkZnNKR1NB") + ":" + AdUtils.decryptDes("A0jsyi6FwCedSw8N4EZ6dQ==")).getBytes(), Base64.NO_WRAP));


            // The user cannot cancel this progress dialog, so every callback path below dismisses
            // it.
            ProgressDialog progressDialog = ProgressDialog.show(v.getContext(), "", "Please wait...", false, false);


            PostRequest request = new PostRequest(hostActivity);

            request.setContentType("application/json");
            request.addHeaders(headers);

            // Parameter names are sent exactly as written, and the text typed into the dialog goes
            // under mobile.
            request.addParam("mobile", email.getText().toString());
            request.addParam("orginal_amount", products.get(position).getOriginalAmount());
            request.addParam("type", products.get(position).getTitle());

            // Null when no user data has been saved with saveUserData.
            String userid = SessionPrefs.getStoredString("user_id", v.getContext());
            request.addParam("user_id", userid);
            request.addParam("amount", products.get(position).getAmount());
            request.addParam("detail", products.get(position).getDetail());

            // Same policy as verifySession, giving waits of 20 s, 40 s and 80 s across three
            // attempts.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
            request.setUrl(AdUtils.decryptDes("https://rewardsapi.example/") + "api/v1/reward-request");

            request.execute(String.class, new ResponseCallback<String>() {
                @Override
                public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {

                    System.out.println("reward request" + response);
                    progressDialog.dismiss();
                    AdUtils.showAlert(activity, "Try Again Later");
                }

                @Override
                public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {


                    try {
                        // Dismissed before parsing so the progress dialog closes even when the
                        // body is not valid JSON.
                        progressDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response);
                        // Either success value shows the server's data text. A missing success or
                        // data key lands in the catch, which shows 'Try Again Later' instead.
                        int success = jsonObject.getInt("success");
                        if (success == 1) {
                            AdUtils.showAlert(activity, jsonObject.getString("data"));
                        } else {
                            AdUtils.showAlert(activity, jsonObject.getString("data"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        AdUtils.showAlert(activity, "Try Again Later");
                    }
                }
            });
        }


    }

    /**
     * The inflater comes from this context, while the dialogs use each row's own context.
     */
    public ProductAdapter(Context context, List<ProductItem> products) {
        inflater = LayoutInflater.from(context);

        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int i) {
        viewHolder.titleView.setText(products.get(i).getTitle());
        Glide.with(viewHolder.itemView.getContext()).load(AdUtils.decryptDes("https://rewardsapi.example/") + "/images/" + products.get(i).getImage()).placeholder(R.drawable.placdeholder).into(viewHolder.imageView);
        viewHolder.descView.setText(products.get(i).getDetail());
        viewHolder.currencyView.setText(products.get(i).getOriginalAmount());
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.item_product_grid, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
