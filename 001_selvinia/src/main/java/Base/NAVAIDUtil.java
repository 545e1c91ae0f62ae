package Base;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JFileChooser;

/**
*	Utility methods shared across SELVINIA
*/
public class NAVAIDUtil
{
	/**
	*	Kind of analysis (plots, charts, tolerances) a flight's results get
	*/
	public enum FlightParamAnalysisType
	{
		ILS1, ILS2, ILS3, GENERIC
	}

	public static double toDouble( String s )
	{
		// Double.parseDouble ignores surrounding spaces itself; text that is not a number throws
		// NumberFormatException.
		return Double.parseDouble( s );
	}

	public static int toInt( String s )
	{
		// Integer.parseInt rejects surrounding spaces, so they are trimmed first: " 5 " gives 5.
		return Integer.parseInt( s.trim() );
	}

	/**
	*	Rounds val to 2 decimal places
	*/
	public static double roundToXDecimalPoints( double val )
	{
		return roundToXDecimalPoints( val, 2 );
	}

	/**
	*	Rounds val to places decimal places (halves round up)
	*/
	public static double roundToXDecimalPoints( double val, int places )
	{
		double f = Math.pow( 10, places );
		// Halves go toward positive infinity: 0.125 at 2 places gives 0.13, but -0.125 gives
		// -0.12.
		return Math.floor( val * f + 0.5 ) / f;
	}

	/**
	*	Cuts val after places decimal places (toward zero)
	*/
	public static double truncateToXDecimalPoints( double val, int places )
	{
		// BigDecimal.valueOf starts from Double.toString's shortest decimal, so 0.29 cut at 2
		// places stays 0.29 instead of falling to the binary 0.28999...; -1.27 at 1 place gives
		// -1.2.
		return BigDecimal.valueOf( val ).setScale( places, RoundingMode.DOWN ).doubleValue();
	}

	/**
	*	Whole contents of the text file at filePath
	*/
	public static String readASCIITextFile( String filePath ) throws IOException
	{
		// ISO-8859-1 maps every byte to one char, so reading never fails on non-ASCII bytes, and
		// writing the text back gives the same bytes.
		return new String( Files.readAllBytes( Paths.get( filePath ) ), StandardCharsets.ISO_8859_1 );
	}

	/**
	*	Writes contents as the text file at filePath (replacing it). Returns false on failure.
	*/
	public static boolean writeASCIITextFile( String filePath, String contents )
	{
		try
		{
			// Creates or truncates the file. Characters outside ISO-8859-1 are written as '?'.
			Files.write( Paths.get( filePath ), contents.getBytes( StandardCharsets.ISO_8859_1 ) );
			return true;
		}
		catch( IOException e )
		{
			System.out.println( "Failed to write file '" + filePath + "': " + e );
			return false;
		}
	}

	/**
	*	Asks for a file name with a save dialog titled title (suggesting suggestedFileName)
	*	and writes contents to it. Returns the path written, or null if cancelled or failed.
	*/
	public static String saveFileViaDialogBox( String contents, String suggestedFileName, String title )
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle( title );
		// Made absolute against the working directory, so the dialog opens there with the name
		// filled in.
		chooser.setSelectedFile( new File( suggestedFileName ).getAbsoluteFile() );
		if( chooser.showSaveDialog( null ) != JFileChooser.APPROVE_OPTION )
			return null;
		String path = chooser.getSelectedFile().getPath();
		return writeASCIITextFile( path, contents ) ? path : null;
	}

	/**
	*	filePath expressed relative to the folder basePath
	*/
	public static String convertToRelativePath( String filePath, String basePath )
	{
		Path base = Paths.get( basePath ).toAbsolutePath().normalize();
		// relativize needs both paths absolute; normalizing drops "." and ".." first. Base "/deck"
		// and "/deck/para/x.gdu" give "para/x.gdu".
		return base.relativize( Paths.get( filePath ).toAbsolutePath().normalize() ).toString();
	}

	/**
	*	Converts hex encoded ASCII text (two hex digits a character) into text
	*/
	public static String convertHexToString( String hex )
	{
		StringBuilder sb = new StringBuilder();
		// Reads pairs only, so an odd last digit is ignored; "4142" gives "AB". A non-hex pair
		// throws NumberFormatException.
		for( int i = 0; i + 1 < hex.length(); i += 2 )
			sb.append( (char) Integer.parseInt( hex.substring( i, i + 2 ), 16 ) );
		return sb.toString();
	}
}
