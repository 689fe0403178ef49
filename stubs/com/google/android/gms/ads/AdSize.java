/* Stand-in for Google Mobile Ads (not rebuilt here): the banner size. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * BANNER carries no width or height here, unlike the library's, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
