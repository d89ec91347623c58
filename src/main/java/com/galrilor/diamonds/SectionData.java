/*
 * Three parallel arrays describing six sections; index i in titles, tags and icons belongs to the
 * same section, so index 1 pairs "Free Spin" with tag "spin" and icon back_spin. Changing one
 * array means changing all three in step.
 */
package com.galrilor.diamonds;

public class SectionData {
    public static String[] titles = new String[]{
            "Daily Redeem",
            "Free Spin",
            "Visit & Earn",
            "Video & Win",
            "Task",
            "Withdraw"
    };
    public static String[] tags = new String[]{
            "daily_checkin",
            "spin",
            "visit",
            "video",
            "app",
            "reward"
    };
    public static int[] icons = new int[]{
            R.drawable.background_daily,
            R.drawable.back_spin,
            R.drawable.background_web,
            R.drawable.background_video,
            R.drawable.background_task,
            R.drawable.background_reward
    };
}
