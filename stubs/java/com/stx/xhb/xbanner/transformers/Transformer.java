// Stand-in for the outside banner library (not served by any registry): the page change effects of the banner.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
