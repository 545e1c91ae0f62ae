package EvlaVan.Utilities;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Directory's search for the newest folder named as a date y.M.dd.HH.mm.ss. */
public class DirectoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void newestDatedFolderIsFound() throws Exception {
        File dir = tmp.getRoot();
        for (String name : new String[] {"2021.6.15.08.30.00", "2023.12.01.09.05.07", "2023.2.28.23.59.59"}) {
            new File(dir, name).mkdir();
        }
        assertEquals("2023.12.01.09.05.07", Directory.parseContentsForDateByNameGetNewest(dir.getPath()).getName());
    }
}
