/*
 * Hosts the signed-in screen: a toolbar with a drawer toggle, a navigation drawer whose header
 * holds shortcuts, and a bottom navigation bar that swaps fragments into R.id.container. onCreate
 * subscribes to the "all" messaging topic and fetches spin data once, storing each entry through
 * SessionPrefs.saveRedeemPositions. onResume fetches the coin balance on every return to the
 * screen and writes it into pointBadge, a static TextView first bound in onCreateOptionsMenu. Both
 * GET requests send the stored "token" value as the Authorization header. Logging out clears the
 * stored user data and restarts FrontLogin in a fresh task.
 */
package com.galrilor.diamonds;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galrilor.diamonds.binding.MainBinding;
import app.http.core.ResponseCallback;
import app.http.request.GetRequest;
import com.galrilor.diamonds.fragments.HistoryTabsFragment;
import com.galrilor.diamonds.fragments.OffersFragment;
import com.galrilor.diamonds.fragments.ProfileFragment;
import com.galrilor.diamonds.fragments.ReferralFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance. onCreateOptionsMenu binds it to the badge inside
     * the menu's action view, and fetchUserCoins looks it up again.
     */
    public static TextView pointBadge;
    MainBinding binding;

    /**
     * Created in onCreate and cancelable; onBackPressed dismisses it on every back press.
     */
    Dialog feedbackDialog;
    /**
     * The positive button runs logout; the negative button only closes the dialog.
     */
    private void showLogoutDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.confirm), (dialogInterface, i) -> logout(dialogInterface, i));
        builder.setNegativeButton("CANCEL", (dialogInterface, i) -> {

        });
        builder.create().show();
    }

    //Fetch data of the wallet

    private void fetchUserCoins() {

        // Requests the balance for the stored "user_id"; the balance comes back as the text of the
        // "message" field.
        new GetRequest(this)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getStoredString("token", MainActivity.this))
                .setUrl( AdUtils.decryptDes("https://backend.example/")+"api/v1/user_coin/"+SessionPrefs.getStoredString("user_id", MainActivity.this))
                .execute(String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                        try {
                            JSONObject message = new JSONObject(response);
                            // org.json's getString throws rather than returning null, so a missing
                            // "message" goes to the catch and the badge keeps its previous text.
                            if (message.getString("message") != null) {
                                 // Looked up in the activity's view tree, where the action view
                                 // lives once the options menu is inflated.
                                 pointBadge = findViewById(R.id.point_badge);
                                 pointBadge.setText(message.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Failures are ignored, so the badge keeps its last value, "0" after menu
                    // creation.
                    @Override
                    public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {

                    }
                });
    }


    private void logout(DialogInterface dialogInterface, int i) {
        // Clears the stored user data, so the next launch of FrontLogin has no stored session to
        // sign in with.
        SessionPrefs.clearUserPrefs(this);
        // Redirect to login

        Intent intent = new Intent(this, FrontLogin.class);
        // NEW_TASK with CLEAR_TASK removes MainActivity and any earlier screens, so back cannot
        // return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Drawer menu items only close the drawer; the header views carry the real actions.
     */
    private boolean onDrawerItemSelected(MenuItem item) {
        binding.drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Each known item swaps in its fragment and sets the matching toolbar title. Any other id
     * falls back to the offers fragment with the home title. setSelectedItemId in onCreate runs
     * this method, which is how the home fragment first appears.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                showFragment(new OffersFragment());
                binding.appBar.toolbar.setTitle(R.string.home);
                return true;
            case R.id.navigation_coin:
                showFragment(new HistoryTabsFragment());
                binding.appBar.toolbar.setTitle(R.string.coin);
                return true;
            case R.id.navigation_invite:
                showFragment(new ReferralFragment());
                binding.appBar.toolbar.setTitle(R.string.invite);
                return true;
            case R.id.navigation_profile:
                showFragment(new ProfileFragment());
                binding.appBar.toolbar.setTitle(R.string.profile);
                return true;
            default:
                showFragment(new OffersFragment());
                binding.appBar.toolbar.setTitle(R.string.home);
                break;
        }
        showFragment(new OffersFragment());
        binding.appBar.toolbar.setTitle(R.string.home);
        return true;
    }

    /**
     * Shows the same history fragment as the coin tab, but leaves the toolbar title unchanged.
     */
    private void openHistory(View view) {
        showFragment(new HistoryTabsFragment());
        binding.drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * The contact entry opens the same AboutusActivity as the about entry.
     */
    private void openContactUs(View view) {
        startActivity(new Intent(this, AboutusActivity.class));
        binding.drawer.closeDrawer(GravityCompat.START);
    }

    private void openAbout(View view) {
        startActivity(new Intent(this, AboutusActivity.class));
        binding.drawer.closeDrawer(GravityCompat.START);
    }

    private void openPrivacyPolicy(View view) {

        // The generic catch covers a device with no app that can open the link, which surfaces as
        // an exception from startActivity.
        try {
            // Open the Privacy Policy URL in the default browser
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://app-policy.example/privacy"));
            startActivity(intent);
            binding.drawer.closeDrawer(GravityCompat.START);

        } catch (Exception e) {
            // Handle any potential exceptions (e.g., no web browser available)
            AdUtils.showAlert(this,getResources().getString(R.string.wrong));

        }
    }


    /**
     * Tries the store app's market: scheme first; if no app handles it, ActivityNotFoundException
     * triggers the web link. The drawer is closed in both cases.
     */
    private void rateApp(View view) {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + packageName)));
        }
        binding.drawer.closeDrawer(GravityCompat.START);
    }


    /**
     * The drawer is closed while the confirmation dialog opens; logout happens only if the user
     * confirms.
     */
    private void confirmLogout(View view) {
        showLogoutDialog();
        binding.drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * replace removes whatever fragment is in the container, and addToBackStack(null) records each
     * switch as an unnamed back-stack entry.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    /**
     * Fetches the spin configuration. Each object in "data" supplies eight "position_N" and eight
     * "pc_N" strings, passed in that order to saveRedeemPositions.
     */
    private void fetchSpinData() {
        new GetRequest(this)
                .setContentType("application/json")
                .addHeader("Authorization", SessionPrefs.getStoredString("token", MainActivity.this))
                 .setUrl( AdUtils.decryptDes("https://backend.example/")+"api/v1/spin" )
                .execute(String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                        try {
                            System.out.println("spin data" + response);

                            // Get the "data" array from the JSON response
                            JSONObject json_data = new JSONObject(response);
                            // A missing or non-array "data" throws here and is caught by the outer
                            // catch, so nothing is stored.
                            JSONArray data_array = json_data.getJSONArray("data");

                            for (int i = 0; i < data_array.length(); i++) {
                                // A broken entry is logged and skipped
                                try {
                                    JSONObject jo_inside1 = data_array.getJSONObject(i);

                                    System.out.println("POSITION1" + jo_inside1.getString("position_1"));

                                    SessionPrefs.saveRedeemPositions(
                                            MainActivity.this,
                                            jo_inside1.getString("position_1"),
                                            jo_inside1.getString("position_2"),
                                            jo_inside1.getString("position_3"),
                                            jo_inside1.getString("position_4"),
                                            jo_inside1.getString("position_5"),
                                            jo_inside1.getString("position_6"),
                                            jo_inside1.getString("position_7"),
                                            jo_inside1.getString("position_8"),
                                            jo_inside1.getString("pc_1"),
                                            jo_inside1.getString("pc_2"),
                                            jo_inside1.getString("pc_3"),
                                            jo_inside1.getString("pc_4"),
                                            jo_inside1.getString("pc_5"),
                                            jo_inside1.getString("pc_6"),
                                            jo_inside1.getString("pc_7"),
                                            jo_inside1.getString("pc_8")
                                    );
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {

                    }
                });
    }



    /**
     * Does not call super, so back presses are handled only here. An open drawer is closed first;
     * on the offers fragment the activity finishes; from any other fragment the offers fragment is
     * shown again.
     */
    @Override
    public void onBackPressed() {
        feedbackDialog.dismiss();
        // Get the DrawerLayout instance
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Check if the drawer is open
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            // If it's open, close it
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof OffersFragment) {
            // Home is shown already, so leave the app
            finish();
        } else {
            // The drawer is not open, so show the home fragment
            showFragment(new OffersFragment());


        }
    }



    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar must be the action bar before the toggle is created, so the toggle can draw
        // its icon on it.
        setSupportActionBar(binding.appBar.toolbar);

        // Subscribe to the broadcast topic
        FirebaseMessaging.getInstance().subscribeToTopic("all");

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawer, binding.appBar.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        binding.drawer.addDrawerListener(toggle);
        // syncState matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();


        // Runs only once per activity creation, unlike the coin fetch in onResume.
        fetchSpinData();

        // Built here so the dismiss in onBackPressed always has a dialog to call.
        feedbackDialog = new Dialog(this);
        feedbackDialog.setContentView(R.layout.feedback_dialog);
        feedbackDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        feedbackDialog.setCancelable(true);

        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        // The header is inflated separately and added to the NavigationView, so its shortcut views
        // are found through headerView, not the activity.
        View headerView = LayoutInflater.from(this).inflate(R.layout.nav_header_main, null);
        navigationView.addHeaderView(headerView);
        TextView name = headerView.findViewById(R.id.name);
        TextView email = headerView.findViewById(R.id.email);

        String userName = SessionPrefs.getStoredString("name", MainActivity.this);
        SessionPrefs.saveBooleanPref("ENABLE_SESSION", true, MainActivity.this);
        SessionPrefs.verifySession(MainActivity.this);

        // An empty stored name shows the guest greeting and leaves the email view at its layout
        // default.
        if (userName.equals("")) {
            name.setText("Hi,Guest");
        } else {
            name.setText("Hello," + userName);
            email.setText(SessionPrefs.getStoredString("email", MainActivity.this));
        }


        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
        // Selecting home here runs onBottomNavItemSelected, which loads the first fragment.
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        headerView.findViewById(R.id.history).setOnClickListener(this::openHistory);
        headerView.findViewById(R.id.contact).setOnClickListener(this::openContactUs);
        headerView.findViewById(R.id.about).setOnClickListener(this::openAbout);
        headerView.findViewById(R.id.privacy).setOnClickListener(this::openPrivacyPolicy);
        headerView.findViewById(R.id.rateus).setOnClickListener(this::rateApp);
        headerView.findViewById(R.id.logoutbtn).setOnClickListener(this::confirmLogout);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_noti_menu, menu);

        // Setup view for point badge
        final MenuItem actionPointsItem = menu.findItem(R.id.action_points);
        // The badge lives inside the menu item's action view, so it exists only after this
        // inflation.
        View actionPointsView = MenuItemCompat.getActionView(actionPointsItem);
        pointBadge = actionPointsView.findViewById(R.id.point_badge);
        pointBadge.setText("0"); // Initial coin count
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_points) {
            // Consumes taps on the points item so they go no further.
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause(){
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the balance is refreshed after returning from any other screen.
        fetchUserCoins();
    }


}
