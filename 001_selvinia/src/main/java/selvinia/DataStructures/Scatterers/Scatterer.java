package selvinia.DataStructures.Scatterers;

/**
*	One scatterer of a scatterer group (a plate)
*/
public abstract class Scatterer
{
}
