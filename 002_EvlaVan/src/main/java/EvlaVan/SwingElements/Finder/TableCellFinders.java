package EvlaVan.SwingElements.Finder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTable;

import org.assertj.swing.cell.JTableCellReader;
import org.assertj.swing.data.TableCell;
import org.assertj.swing.data.TableCellFinder;
import org.assertj.swing.exception.ComponentLookupException;

/**
 * Both finders pick the lowest-index column whose title matches. The cell reader is ignored, and
 * rowIndex is not checked against the row count.
 */
public class TableCellFinders {

    /**
     * Return a TableCell finder for the cell in the given row of the first column whose title contains the specified text
     * @param rowIndex Index of the row of the returned cell
     * @param key The string to search for in the column title
     * @return a finder for the matching cell
     */
    public static TableCellFinder colTitleContains(int rowIndex, final String key) {
        return (table, cellReader) -> {
            // quote() makes the key literal and find() matches it anywhere in the title. For
            // example, key "(kg)" matches the title "Mass (kg)". Case must match.
            Pattern pattern = Pattern.compile(Pattern.quote(key));
            for (int col = 0; col < table.getColumnCount(); col++) {
                String col_name = table.getColumnName(col);
                Matcher matcher = pattern.matcher(col_name);
                if (matcher.find()) {
                    return TableCell.row(rowIndex).column(col);
                }
            }
            // Reached when no title matches or the table has no columns.
            throw new ComponentLookupException("Unable to find column title which contains:" + key);
        };
    }

    public static TableCellFinder colTitleRegex(int rowIndex, String key) {
        return (table, cellReader) -> {
            // Here the key is a regex matched anywhere in the title. Use ^...$ to require the
            // whole title. A bad pattern throws when the finder runs, not when it is created.
            Pattern pattern = Pattern.compile(key);
            for (int col = 0; col < table.getColumnCount(); col++) {
                String col_name = table.getColumnName(col);
                Matcher matcher = pattern.matcher(col_name);
                if (matcher.find()) {
                    return TableCell.row(rowIndex).column(col);
                }
            }
            throw new ComponentLookupException("Unable to find column title with the regex key:" + key);
        };
    }
}
