ALTER TABLE purchases ADD COLUMN col_service_room_id INTEGER;
