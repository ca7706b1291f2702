/*
 * Contract for building an AdConfig from a JSON object within a parse context.
 */
package ads.config;

import org.json.JSONException;
import org.json.JSONObject;

import parsing.ParseContext;

public interface ConfigParser {
    AdConfig parse(ParseContext parseContext, JSONObject json) throws JSONException;
}
