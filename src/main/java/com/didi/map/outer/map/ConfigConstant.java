/*
 * Supplies two compile-time String constants and nothing else, with no methods or state, so
 * callers simply read the fields. Because both are static final literals, javac inlines their
 * values into every class that uses them, and editing either one means rebuilding those callers as
 * well. The androidx @Keep annotation marks the class to be retained by code shrinking tools. The
 * JSON text is neither parsed nor checked here, so a syntax slip in the long literal only shows up
 * wherever it is later parsed. The blank "\n" lines between groups of entries are plain JSON
 * whitespace and carry no meaning.
 */
package com.didi.map.outer.map;

import androidx.annotation.Keep;

/**
 * Map resource files (source name, local name, version, update flags) as a JSON list.
 */
@Keep
public final class ConfigConstant {
    /**
     * Holds the literal "passenger"; like the list below it is fixed into callers at compile time,
     * with no lookup or runtime override in this class.
     */
    public static final String FLAVOR = "passenger";

    /**
     * A JSON array of 27 objects, each with sourceName, localName, an integer version and a
     * boolean shouldUpdate, and every sourceName and localName is distinct. localName drops a
     * "_driver" suffix where there is one (p_icv3_1_driver.dcf becomes p_icv3_1.dcf),
     * mpcf_passenger2018.dt maps to mpcf.dt, and rtt_config.json, sdk_config.json, map.pak and
     * map_svg_dat keep their names. shouldUpdate is false only for rtt_config.json and map.pak.
     * Versions are 0 except map.pak at -1 and the three shouldCopy entries at 3, 5 and 6;
     * shouldCopy and isDriver are absent from all other entries.
     */
    public static final String CONFIGJSONSTR = "[{\n" +
            "  \"sourceName\": \"rtt_config.json\",\n" +
            "  \"localName\": \"rtt_config.json\",\n" +
            "  \"version\": 0,\n" +
            "  \"shouldUpdate\": false\n" +
            "},\n" +
            "  {\n" +
            "    \"sourceName\": \"sdk_config.json\",\n" +
            "    \"localName\": \"sdk_config.json\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"map.pak\",\n" +
            "    \"localName\": \"map.pak\",\n" +
            "    \"version\": -1,\n" +
            "    \"shouldUpdate\": false\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"mpcf_passenger2018.dt\",\n" +
            "    \"localName\": \"mpcf.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true,\n" +
            "    \"isDriver\": false\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"mpcfpb_driver.dt\",\n" +
            "    \"localName\": \"mpcfpb.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_icv3_1_driver.dcf\",\n" +
            "    \"localName\": \"p_icv3_1.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_ic_dkv3_1_driver.dcf\",\n" +
            "    \"localName\": \"p_ic_dkv3_1.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_ic_nvv3_1_driver.dcf\",\n" +
            "    \"localName\": \"p_ic_nvv3_1.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "\n" +
            "  {\n" +
            "    \"sourceName\": \"mpcfpb_1_driver.dt\",\n" +
            "    \"localName\": \"mpcfpb_1.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_icv3_1_1_driver.dcf\",\n" +
            "    \"localName\": \"p_icv3_1_1.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_ic_dk_1_1_driver.dcf\",\n" +
            "    \"localName\": \"p_ic_dk_1_1.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_ic_nv_1_1_driver.dcf\",\n" +
            "    \"localName\": \"p_ic_nv_1_1.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "\n" +
            "  {\n" +
            "    \"sourceName\": \"mpcfpb_2_driver.dt\",\n" +
            "    \"localName\": \"mpcfpb_2.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_icv3_1_2_driver.dcf\",\n" +
            "    \"localName\": \"p_icv3_1_2.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_ic_dk_1_2_driver.dcf\",\n" +
            "    \"localName\": \"p_ic_dk_1_2.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_ic_nv_1_2_driver.dcf\",\n" +
            "    \"localName\": \"p_ic_nv_1_2.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "\n" +
            "  {\n" +
            "    \"sourceName\": \"mpcfpb_11_driver.dt\",\n" +
            "    \"localName\": \"mpcfpb_11.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_icv3_1_11_driver.dcf\",\n" +
            "    \"localName\": \"p_icv3_1_11.dcf\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_ic_dkv3_1_11_driver.dcf\",\n" +
            "    \"localName\": \"p_ic_dkv3_1_11.dcf\",\n" +
            "    \"version\": 3,\n" +
            "    \"shouldCopy\":true,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"p_ic_nvv3_1_11_driver.dcf\",\n" +
            "    \"localName\": \"p_ic_nvv3_1_11.dcf\",\n" +
            "    \"version\": 5,\n" +
            "    \"shouldCopy\":true,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"mpcfpbv3_11_driver.dt\",\n" +
            "    \"localName\": \"mpcfpbv3_11.dt\",\n" +
            "    \"version\": 6,\n" +
            "    \"shouldCopy\":true,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"mpcfpbv3_2_driver.dt\",\n" +
            "    \"localName\": \"mpcfpbv3_2.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"mpcfpbv3_1_driver.dt\",\n" +
            "    \"localName\": \"mpcfpbv3_1.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"mpcfpbv3_driver.dt\",\n" +
            "    \"localName\": \"mpcfpbv3.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"enlargegraph_style_driver.dt\",\n" +
            "    \"localName\": \"enlargegraph_style.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"enlarge_style_driver.dt\",\n" +
            "    \"localName\": \"enlarge_style.dt\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  },\n" +
            "  {\n" +
            "    \"sourceName\": \"map_svg_dat\",\n" +
            "    \"localName\": \"map_svg_dat\",\n" +
            "    \"version\": 0,\n" +
            "    \"shouldUpdate\": true\n" +
            "  }]"   ;
}
