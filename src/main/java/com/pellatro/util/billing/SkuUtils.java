/*
 * Holds fixed product id lists for credits, tips and services and derives prices from the ids
 * themselves, by stripping the prefix and parsing the rest as a float. Tip prices are also cached
 * in a map built from tipSkus at class load. That map backs both price lookup and the reverse
 * lookup from price to sku.
 */
package com.pellatro.util.billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuUtils {

    private static final String[] creditSkus = {
            "credit9.99", "credit14.99", "credit24.99",
            "credit49.99", "credit99.99", "credit199.99"
    };

    private static final String[] shortCreditSkus = {
            "credit9.99", "credit14.99", "credit24.99",
            "credit49.99", "credit99.99"
    };

    private static final String[] tipSkus = {
            "tip2", "tip5", "tip10", "tip15", "tip20"
    };

    private static final String[] tipSkusAlt = {
            "tip2", "tip5", "tip10", "tip15", "tip20"
    };

    private static final String[] lowTipSkus = {
            "tip1","tip3", "tip5", "tip10", "tip15"
    };

    private static final String[] serviceSkus = {
            "service14.99", "service24.99", "service49.99", "service99.99", "service199.99", "service299.99"
    };

    /**
     * Declared after tipSkus so that array is already set when this initializer runs; maps e.g.
     * "tip10" to 10.0f.
     */
    private static final HashMap<String, Float> tipPrices = buildTipPriceMap();

    /**
     * Compares with exact float equality and returns null when nothing matches. Tip values are
     * unique, so the HashMap's iteration order does not change which key is returned.
     */
    private static String findKeyByValue(HashMap<String, Float> map, float value) {
        for (Map.Entry<String, Float> entry : map.entrySet()) {
            if (value == entry.getValue().floatValue()) {
                return entry.getKey();
            }
        }
        return null;
    }

    private static HashMap<String, Float> buildTipPriceMap() {
        HashMap<String, Float> map = new HashMap<>();
        for (String skuTip : tipSkus)
            map.put(skuTip, getTipValue(skuTip));
        return map;
    }

    /**
     * Credit, tip, then service ids in that order, 6 + 5 + 6 = 17 entries.
     */
    public static List<String> getAllSkus() {
        List<String> skus = new ArrayList<>();
        Collections.addAll(skus, getCreditSkus());
        Collections.addAll(skus, getTipSkus());
        Collections.addAll(skus, getServiceSkus());
        return skus;
    }

    /**
     * Returns the shared array itself, so a caller writing to it changes it for everyone.
     */
    public static String[] getCreditSkus() {
        return creditSkus;
    }

    /**
     * For example "credit24.99" becomes 24.99f; an id whose remainder does not parse throws
     * NumberFormatException.
     */
    public static float getCreditValue(String sku) {
        return Float.valueOf(sku.replace("credit", ""));
    }

    /**
     * Prefix checks use contains and run in this order; an id matching none gives 0.
     */
    public static float getPrice(String sku) {
        if (sku.contains("credit")) {
            return getCreditValue(sku);
        } else if (sku.contains("service")) {
            return getServiceValue(sku);
        } else if (sku.contains("tip")) {
            return getTipPrice(sku);
        }
        return 0;
    }

    /**
     * Compares the parsed float exactly, so 14.99f finds "service14.99" while a price computed
     * another way may not match and yields null.
     */
    public static String getServiceSku(float price) {
        for (String sku : serviceSkus) {
            if (getServiceValue(sku) == price) {
                return sku;
            }
        }
        return null;
    }

    public static String[] getServiceSkus() {
        return serviceSkus;
    }

    public static float getServiceValue(String sku) {
        return Float.valueOf(sku.replace("service", ""));
    }

    /**
     * Only the tipSkus ids are keys; any other id, e.g. "tip1", returns null and unboxing it
     * throws.
     */
    public static float getTipPrice(String sku) {
        return tipPrices.get(sku);
    }

    public static String getTipSku(float price) {
        return findKeyByValue(tipPrices, price);
    }

    public static String[] getTipSkus() {
        return tipSkus;
    }

    public static float getTipValue(String sku) {
        return Float.valueOf(sku.replace("tip", ""));
    }

    /**
     * The argument is the tip amount in the id, not a position in tipSkus: 15 reads "tip15", while
     * 1 finds no key.
     */
    public static float getTipPrice(int index) {
        return tipPrices.get("tip" + index);
    }
}
