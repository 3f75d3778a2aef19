/*
 * Stand-in for the Netroid library (com.duowan.mobile.netroid), written from the app's calls:
 * the app only names this type and passes null for it (no response cache), so it holds nothing.
 */
package com.duowan.mobile.netroid.cache;

public class DiskCache {
}
