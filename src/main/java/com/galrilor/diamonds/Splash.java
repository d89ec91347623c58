/*
 * Shows a full-screen splash for about one second and then opens FrontLogin. Before that, it ends
 * the process when the files directory looks like it belongs to a cloned copy.
 * checkCloneEnvironment runs in onCreate before the delay task starts, so a detected clone never
 * reaches the login screen; otherwise the task's onPostExecute starts FrontLogin and finishes the
 * splash.
 */
package com.galrilor.diamonds;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        checkCloneEnvironment();

        System.out.println("encrypt_url :  " + AdUtils.encryptDes("https://api-host.example/"));
        getSharedPreferences("mypref", MODE_PRIVATE);
        DelayTask delayedTask = new DelayTask();
        delayedTask.execute();
        // Finishes this screen when the running package name is anything other than
        // com.galrilor.diamonds.
        if (!getPackageName().equals("com.galrilor.diamonds")) {
            finish();
        }
        checkPackageInstalled("apps.clone.cloud.multiple.space.bit64");
    }

    public void checkPackageInstalled(String packageName) {
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void onDestroy() {
        super.onDestroy();
        View rootView = findViewById(R.id.splash_root_view);
        if (rootView != null) {
            rootView.setBackgroundDrawable(null);
        }
    }

    /**
     * Sleeps one second off the main thread, then on the main thread opens FrontLogin and finishes
     * the splash so that back does not return here. An interrupt only ends the sleep early.
     */
    private class DelayTask extends AsyncTask<Void, Void, Boolean> {
        private void pause() {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        protected Boolean doInBackground(Void[] params) {
            pause();
            return true;
        }

        protected final void onPostExecute(Boolean result) {
            Intent intent = new Intent(Splash.this, FrontLogin.class);
            Splash.this.startActivity(intent);
            Splash.this.finish();
        }
    }

    /**
     * A normal files path such as /data/user/0/com.galrilor.diamonds/files has 2 dots, all from
     * the package name. A path that names the known clone package, or that has more than 3 dots,
     * ends the process.
     */
    private void checkCloneEnvironment() {
        String path = getFilesDir().getPath();

        // Check for known clone environment
        if (path.contains("apps.clone.cloud.multiple.space.bit64")) {
            killApp();
        } else {
            // Check number of dots in the path
            int dotCount = countDots(path);
            if (dotCount > 3) {
                killApp();
            }
        }
    }

    /**
     * Stops scanning at the fourth dot, so it returns at most 4, which is all the greater-than-3
     * test needs.
     */
    private int countDots(String path) {
        int dotCount = 0;
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == '.') {
                dotCount++;
                if (dotCount > 3) {
                    break; // Stop counting after threshold reached
                }
            }
        }
        return dotCount;
    }

    /**
     * finish runs first, and killProcess then ends the whole process, including the delay task.
     */
    private void killApp() {
        finish(); // Close the activity
        android.os.Process.killProcess(android.os.Process.myPid()); // Kill the process
    }
}
