/*
 * Pretty-prints JSON text one character at a time. It breaks the line after opening brackets and
 * commas and before closing brackets, and indents each line by one tab per nesting level.
 */
package etvg.rc.watch2.utils;

public class JsonFormatUtil {
    public static String formatJson(String json) {
        // Null and empty input both return an empty string rather than null.
        if (json == null || "".equals(json)) return "";
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        for (int i = 0; i < json.length(); i++) {
            last = current;
            current = json.charAt(i);
            // For {"a":[1,2]} the lines come out as {, then tab "a":[, then two tabs 1 with its
            // comma, then two tabs 2, then tab ], then }.
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // The indent is decremented before it is written, so the closing bracket lines
                    // up with the line that opened it.
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // an escaped comma does not start a new line
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }
        return sb.toString();
    }
    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }
}
