// Stand-in for the ad SDK, whose ad server can't be reached here: only what MainActivity calls.
package com.facebook.ads;

public class AdError {
}
