package selvinia;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import EvlaVan.SwingElements.JMFrameFixture;
import EvlaVan.TestFramework.SwingJUnitTestCase;

/**
 * A test of the running program: each test starts it (behind the checks) with a folder of its own.
 */
public abstract class SELVINIATestCase extends SwingJUnitTestCase
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected JMFrameFixture main;

	@Override
	protected void prepare()
	{
		main = SELVINIATestApp.launch(robot());
	}

	protected static SELVINIAView view() { return SELVINIAApp.getSELVINIAView(); }
}
