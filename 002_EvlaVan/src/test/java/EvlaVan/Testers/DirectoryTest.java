package EvlaVan.Testers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Directory's check that the newest dated result folder was made within the last minute. */
public class DirectoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void passesOnlyForAFolderMadeWithinTheLastMinute() throws Exception {
        File dir = tmp.getRoot();
        SimpleDateFormat format = new SimpleDateFormat("y.M.dd.HH.mm.ss");
        new File(dir, format.format(new Date(System.currentTimeMillis() - 3600000L))).mkdir();
        assertThrows(AssertionError.class, () -> Directory.containsDirectoryWithJustCreatedByName(dir.getPath()));

        new File(dir, format.format(new Date())).mkdir();
        Directory.containsDirectoryWithJustCreatedByName(dir.getPath());

        File notAFolder = new File(dir, "results.txt");
        notAFolder.createNewFile();
        AssertionError error = assertThrows(AssertionError.class,
                () -> Directory.containsDirectoryWithJustCreatedByName(notAFolder.getPath()));
        assertEquals("Provided path is not a directory.", error.getMessage());
    }
}
