package EvlaVan.Utilities;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Directory {

    /**
     * Parses the contents of a directory expecting directory names as dates in format y.M.dd.HH.mm.ss
     * and returns the element with the newest name (date)
     * @param parDirPath Path to parent directory containing directories to parse.
     * @return        OUTPUT: the element whose name is the newest date
     */
    public static File parseContentsForDateByNameGetNewest(String parDirPath) throws Exception {

        File parentDir = new File(parDirPath);
        // Also false when the path does not exist.
        if (parentDir.isDirectory()) {
            File[] dirElements = parentDir.listFiles();
            // listFiles returns null on an I/O error, which is reported the same as an empty
            // directory.
            if (dirElements != null && dirElements.length > 0) {
                File newestFile = null;
                Date newestFileDate = null;
                for (File eFile : dirElements) {
                    Date dirDate = parseNameToDate(eFile.getName());
                    if (newestFileDate == null || dirDate.after(newestFileDate)) {
                        newestFileDate = dirDate;
                        newestFile = eFile;
                    }
                }
                return newestFile;
            }
            else {
                throw new Exception("Provided path is empty");
            }
        }
        else {
            throw new Exception("Provided path is not a directory.");
        }
    }

    /**
     * Parse the name to date according to the format y.M.dd.HH.mm.ss
     * @param name        Name of file/directory expected to be in above format
     * @return the parsed date
     * @throws ParseException
     */
    public static Date parseNameToDate(String name) throws ParseException {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. It
        // is lenient, so an out-of-range month rolls into the next year. Parsing uses the default
        // time zone.
        DateFormat df = new SimpleDateFormat("y.M.dd.HH.mm.ss");
        return df.parse(name);
    }
}
