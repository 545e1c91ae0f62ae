CM ./para/727.PSC   Boeing 727 as VOR plates: fuselage, wings, fin and T-tail
VP	P	M	-76.6	0.0	76.6	0.0	4.0	14.0	0.0	fuselage
VP	P	M	5.0	-54.0	5.0	54.0	9.0	20.0	90.0	wings
VP	P	M	-76.6	0.0	-55.0	0.0	18.0	16.0	0.0	vertical fin
VP	P	M	-70.0	-18.0	-70.0	18.0	33.0	10.0	90.0	horizontal stabilizer
