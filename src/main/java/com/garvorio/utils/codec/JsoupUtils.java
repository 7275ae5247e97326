/*
 * Cleans HTML with Jsoup against the basic-with-images safelist, with a style attribute allowed on
 * every tag. Output is not pretty-printed, so the markup layout is not reformatted.
 */
package com.garvorio.utils.codec;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;

public class JsoupUtils {

    private static final Safelist safelist = Safelist.basicWithImages();
    private static final Document.OutputSettings outputSettings = new Document.OutputSettings().prettyPrint(false);
    static {
        safelist.addAttributes(":all", "style");
    }

    public static String clean(String content){
        return Jsoup.clean(content,"",safelist, outputSettings);
    }

}
