// Stand-in for the ad SDK (README).
package com.facebook.ads;

public class NativeBannerAd {
}
