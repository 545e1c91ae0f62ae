package selvinia.DataStructures.FlightParameters;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CustomFlightPathTest {
    public static void main(String[] args) {
        String filePath = "C:\\Users\\sampleuser\\OneDrive\\Documents\\FlightPath.csv";  // Replace with the path to your CSV file

        // The reader is closed on exit even when parsing a row throws.
        try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
            String line;

            // Read each line from the CSV file
            while ((line = br.readLine()) != null) {
                // Split the line by comma delimiter
                String[] values = line.split(",");

                // Create a new instance of FPVORFlight for each row
                FPVORFlight flightPoint = new FPVORFlight();

                // Set the values from the CSV file to the FPVORFlight object
                flightPoint.setStartRadialDeg(Double.parseDouble(values[0].trim()));
                // A row with fewer than three fields throws ArrayIndexOutOfBoundsException, and a
                // non-numeric field throws NumberFormatException; neither is caught below, so
                // either ends the run.
                flightPoint.setStartRangeNMI(Double.parseDouble(values[1].trim()));
                flightPoint.setStartAltFT(Double.parseDouble(values[2].trim()));

                // Print out the FPVORFlight object details
                System.out.println(flightPoint.getStartRadialDeg() + " " + flightPoint.getStartRangeNMI() + " " + flightPoint.getStartAltFT());
            }

        } catch (IOException e) {
            // Only I/O failures reach here.
            e.printStackTrace();
        }
    }
}
