-- Seed data of the backend replacement (stubs/servidor.py): schema and a few rows,
-- loaded into an in-memory SQLite database at start. Images are Base64 4x4 solid-colour PNGs.
CREATE TABLE empresa (idempresa INTEGER PRIMARY KEY, e_nombre TEXT, e_fono TEXT, e_imagen TEXT, e_logo TEXT, e_tipo TEXT);
CREATE TABLE sucursal (idsucursal INTEGER PRIMARY KEY, s_nombre TEXT, s_fono TEXT, s_fono_dos TEXT, s_whatsapp TEXT,
  s_direccion TEXT, s_lat TEXT, s_long TEXT, s_horario_a TEXT, s_horario_c TEXT, s_ciudad TEXT, idempresa INTEGER);
-- p_clase: 'producto' (plain product), 'evento' or 'promocion'
CREATE TABLE producto (idproducto INTEGER PRIMARY KEY AUTOINCREMENT, p_nombre TEXT, p_descripcion TEXT, p_promocion TEXT,
  p_precio TEXT, p_validez TEXT, p_imagen TEXT, p_clase TEXT, idsucursal INTEGER);
CREATE TABLE usuario (idusuario INTEGER PRIMARY KEY, u_nombre TEXT, u_mail TEXT, u_password TEXT, u_privilegio TEXT, idsucursal INTEGER);

-- company ids skip 5 and 9, as they do once companies are deleted
INSERT INTO empresa (idempresa, e_nombre, e_fono, e_tipo) VALUES
 (1, 'Ceviche El Puerto', '3345678', 'Ceviches'),
 (2, 'La Cevichería del Mar', '3367890', 'Ceviches'),
 (3, 'Shawarma Beirut', '3312345', 'Arabe'),
 (4, 'Bar La Esquina', '3398765', 'Bares'),
 (10, 'Taberna El Patio', '3387654', 'Bares'),
 (6, 'Café Ventura', '3323456', 'Cafe'),
 (7, 'Dulce Aroma Café', '3334567', 'Cafe'),
 (8, 'Gym Fuerza Total', '3356789', 'Gym'),
 (11, 'Hotel Tunari', '4456789', 'Hoteles');

INSERT INTO sucursal VALUES
 (1, 'El Puerto Equipetrol', '3345678', '70011111', 'si', 'Av. San Martín 450', '-17.765200', '-63.196800', '11:00', '16:00', 'scz', 1),
 (2, 'El Puerto Centro', '3345679', '', 'no', 'Calle Junín 120', '-17.783300', '-63.182100', '11:00', '15:30', 'scz', 1),
 (3, 'Del Mar Urbarí', '3367890', '70022222', 'si', 'Av. Piraí 880', '-17.797400', '-63.201500', '10:30', '16:00', 'scz', 2),
 (4, 'Del Mar Sopocachi', '2412345', '', 'no', 'Av. 20 de Octubre 2150', '-16.509800', '-68.126900', '11:00', '16:00', 'lpz', 2),
 (5, 'Beirut Monseñor Rivero', '3312345', '70033333', 'si', 'Av. Monseñor Rivero 210', '-17.776900', '-63.187400', '12:00', '23:00', 'scz', 3),
 (6, 'La Esquina Centro', '3398765', '', 'no', 'Calle Florida 45', '-17.784600', '-63.180200', '18:00', '02:00', 'scz', 4),
 (7, 'El Patio Equipetrol', '3387654', '70044444', 'si', 'Calle 9 Oeste 12', '-17.768100', '-63.194300', '19:00', '03:00', 'scz', 10),
 (8, 'Ventura Norte', '3323456', '70055555', 'si', 'Av. Banzer 3er anillo', '-17.760500', '-63.178900', '08:00', '22:00', 'scz', 6),
 (9, 'Ventura Cala Cala', '4423456', '', 'no', 'Av. América 560', '-17.378300', '-66.158400', '08:00', '21:00', 'cba', 6),
 (10, 'Dulce Aroma Plaza', '3334567', '', 'no', 'Calle 24 de Septiembre 30', '-17.783900', '-63.181700', '07:30', '22:00', 'scz', 7),
 (11, 'Fuerza Total Las Palmas', '3356789', '70066666', 'si', 'Av. Roca y Coronado 900', '-17.789200', '-63.210400', '06:00', '22:00', 'scz', 8),
 (12, 'Hotel Tunari Centro', '4456789', '70077777', 'si', 'Calle Ayacucho 250', '-17.393500', '-66.157000', '00:00', '23:59', 'cba', 11);

INSERT INTO producto (p_nombre, p_descripcion, p_promocion, p_precio, p_validez, p_clase, idsucursal) VALUES
 ('Ceviche de pescado', 'Pescado fresco en limón con cebolla morada y camote', '2x1', '45', '', 'producto', 1),
 ('Ceviche mixto', 'Pescado, camarones y calamar', '', '60', '', 'producto', 1),
 ('Chicharrón de pescado', 'Con yuca frita y salsa criolla', '', '50', '', 'producto', 1),
 ('Ceviche de pescado', 'Porción clásica', '', '45', '', 'producto', 2),
 ('Leche de tigre', 'Vaso grande con chicharrón de pescado', '', '25', '', 'producto', 2),
 ('Ceviche de camarón', 'Camarones en limón con choclo', '', '65', '', 'producto', 3),
 ('Arroz con mariscos', 'Arroz meloso con mariscos', 'Refresco gratis', '55', '31/12/2026', 'producto', 3),
 ('Ceviche paceño', 'Trucha del lago en limón', '', '50', '', 'producto', 4),
 ('Sudado de trucha', 'Trucha en caldo de tomate', '', '45', '', 'producto', 4),
 ('Shawarma de pollo', 'Pan árabe, pollo, ajo y verduras', '2x1', '35', '', 'producto', 5),
 ('Falafel', 'Seis unidades con salsa tahini', '', '30', '', 'producto', 5),
 ('Kebab mixto', 'Carne y pollo con papas', '', '40', '', 'producto', 5),
 ('Cerveza artesanal', 'Jarra de 500 ml', '2x1', '25', '', 'producto', 6),
 ('Picada de la casa', 'Para compartir entre cuatro', '', '90', '', 'producto', 6),
 ('Mojito', 'Ron, menta y limón', '', '30', '', 'producto', 7),
 ('Tabla de quesos', 'Quesos y fiambres', '', '70', '', 'producto', 7),
 ('Chuflay', 'Singani con ginger ale', '3x2', '28', '', 'producto', 7),
 ('Capuchino', 'Café espresso con leche espumada', '', '18', '', 'producto', 8),
 ('Torta de chocolate', 'Porción de torta húmeda', '', '22', '', 'producto', 8),
 ('Capuchino', 'Café espresso con leche espumada', '', '17', '', 'producto', 9),
 ('Cuñapé', 'Cuatro unidades recién horneadas', '', '12', '', 'producto', 9),
 ('Café americano', 'Taza grande', '2x1', '12', '', 'producto', 10),
 ('Cheesecake de maracuyá', 'Porción', '', '25', '', 'producto', 10),
 ('Crepe de frutilla', 'Con crema y frutillas', '', '28', '', 'producto', 10),
 ('Cena de Nochebuena', 'Menú de tres tiempos con música en vivo', '', '150', '24/12/2026', 'evento', 1),
 ('Noche buena en La Esquina', 'DJ y barra libre hasta medianoche', '', '100', '24/12/2026', 'evento', 6),
 ('Fiesta de Año Nuevo', 'Cotillón y brindis', '', '200', '31/12/2026', 'evento', 7),
 ('Noche de jazz', 'Trío de jazz en vivo', '', '50', '27/12/2026', 'evento', 8),
 ('Año Nuevo paceño', 'Cena y brindis de medianoche', '', '180', '31/12/2026', 'evento', 4),
 ('Martes de ceviche', 'Segundo ceviche a mitad de precio', '50%', '45', '15/12/2026', 'promocion', 3),
 ('Shawarma + refresco', 'Combo del mediodía', 'Combo', '38', '20/12/2026', 'promocion', 5),
 ('Trucha 2x1', 'Todos los jueves', '2x1', '50', '18/12/2026', 'promocion', 4);

INSERT INTO usuario VALUES (1, 'Staff Uno', 'staff@buengusto.example', 'clave123', '1', 1);

-- images: blue background, red logo, green products, orange events, purple promotions
UPDATE empresa SET e_imagen = 'iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mOQi1oARwzEcQC/IxGBzcwgdAAAAABJRU5ErkJggg==',
  e_logo = 'iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mM4oaEBRwzEcQDRQxGBoNNuZAAAAABJRU5ErkJggg==';
UPDATE producto SET p_imagen = 'iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mOwWeAGRwzEcQDW4xIhVHVIUAAAAABJRU5ErkJggg==' WHERE p_clase = 'producto';
UPDATE producto SET p_imagen = 'iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mP40CMCRwzEcQCYEhkBaGJ6BgAAAABJRU5ErkJggg==' WHERE p_clase = 'evento';
UPDATE producto SET p_imagen = 'iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mNoslkFRwzEcQBG0haBezPdVwAAAABJRU5ErkJggg==' WHERE p_clase = 'promocion';
-- a few rows have no picture
UPDATE empresa SET e_imagen = NULL, e_logo = NULL WHERE idempresa = 2;
UPDATE producto SET p_imagen = NULL WHERE idproducto IN (3, 19, 28, 31);
