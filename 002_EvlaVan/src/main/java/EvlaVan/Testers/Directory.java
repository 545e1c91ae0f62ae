package EvlaVan.Testers;

import java.io.File;
import java.util.Date;

import org.assertj.core.api.Assertions;
import org.junit.Assert;

public class Directory {

    /**
     * Parses the contents of a directory expecting directory names as dates in format y.M.dd.HH.mm.ss
     * and checks that the newest name (date) is after one minute before calling this method. Pass in
     * the test result directory containing OUNPPM results. (Absolute path)
     * @param parDirPath Path of the directory to check
     */
    public static void containsDirectoryWithJustCreatedByName(String parDirPath) {
        // The newest folder name must be later than one minute before this call. Names carry
        // second precision only.
        Date nowMinusMin = new Date(System.currentTimeMillis() - 60000L);
        File newestElement = null;
        Date newestElementTimeFromName = null;
        try {
            // A missing directory, an empty one, or any entry whose name is not a date ends up in
            // the catch.
            newestElement = EvlaVan.Utilities.Directory.parseContentsForDateByNameGetNewest(parDirPath);
            newestElementTimeFromName = EvlaVan.Utilities.Directory.parseNameToDate(newestElement.getName());
        } catch (Exception ex) {
            // Any lookup or parse error becomes a test failure with the exception's message.
            Assert.fail(ex.getMessage());
            return;
        }

        Assertions.assertThat(newestElementTimeFromName).isAfter(nowMinusMin);
    }
}
